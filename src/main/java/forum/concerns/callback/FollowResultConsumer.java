/*
 * Adapts an RxJava Consumer to the adapter's follow toggle. The constructor captures the list
 * item, user info, view holder and position, and accept forwards them to
 * VideoNewDetailsAdapter.toggleFollow together with the emitted value.
 */
package forum.concerns.callback;

import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.GVUserBHInfo;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import io.reactivex.functions.Consumer;

public final class FollowResultConsumer implements Consumer {
    private final VideoNewDetailsAdapter adapter;
    private final BraroRiaHomeBean bean;
    private final GVUserBHInfo userInfo;
    private final VideoNewDetailsAdapter.MyViewHolder holder;
    /**
     * Fixed at construction, so toggleFollow receives the position the row had when this consumer
     * was built, not when the value arrives.
     */
    private final int position;

    public FollowResultConsumer(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, GVUserBHInfo userInfo, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.userInfo = userInfo;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void accept(Object it) throws Exception {
        this.adapter.toggleFollow(bean, userInfo, holder, position, it);
    }
}
