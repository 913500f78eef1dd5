/*
 * Per-cube state passed to cells and header views: the cube id, a title and subtitle, and the
 * layout response. clone makes a shallow copy, so the two objects share one GetLayoutRes. If
 * cloning fails, it logs the error and returns this same instance.
 */
package com.cmcm.cmgame.cube2;

import android.util.Log;

import com.cmcm.cmgame.gamedata.response.GetLayoutRes;

public class CubeContext implements Cloneable {

    public String title = "";

    public String subTitle = "";

    public GetLayoutRes layoutInfo = null;

    public String cubeId;

    public CubeContext(String cubeId) {
        this.cubeId = cubeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCubeId() {
        return cubeId;
    }

    @Override
    public CubeContext clone() {
        try {
            CubeContext newContext = (CubeContext) super.clone();
            // The copy points to the same layout response object rather than a new one.
            newContext.layoutInfo = layoutInfo;
            return newContext;
        } catch (Exception e) {
            Log.e("CubeContext","context clone",e);
        }
        return this;
    }

    public GetLayoutRes getLayoutInfo() {
        return layoutInfo;
    }

    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }

    public void setLayoutInfo(GetLayoutRes layoutInfo) {
        this.layoutInfo = layoutInfo;
    }
}
