package forum.banner;

import androidx.annotation.NonNull;

import u.b0.a.a.b.f_2;
import u.b0.a.a.b.j_2;

/**
 * No-op base for the refresh-layout listener, so subclasses override only the callbacks they need.
 */
public abstract class RefreshListenerAdapter implements u.b0.a.a.e.c_2 {

    @Override
    public void a(u.b0.a.a.b.g_2 header,boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void a(u.b0.a.a.b.g_2 header,int headerHeight, int max) {

    }

    @Override
    public void b(u.b0.a.a.b.g_2 header,int headerHeight, int max) {

    }

    @Override
    public void a(u.b0.a.a.b.g_2 header,boolean success) {

    }

    @Override
    public void a(f_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void a(f_2 footer,int footerHeight, int max) {

    }

    @Override
    public void b(f_2 footer,int footerHeight, int max) {

    }

    @Override
    public void a(f_2 footer,boolean success) {

    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull j_2 refreshLayout) {

    }


}
