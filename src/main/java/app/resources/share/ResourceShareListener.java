/*
 * Turns a selected resource post into share data and, when the action popup reports a share tap,
 * opens a share popup anchored to the view given at construction.
 */
package app.resources.share;

import android.view.View;

import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.braroria.bean.VideoShareBean;

import com.torvenix.braroria.utils.SharePop;

import forum.popup.ActionPopup;

public class ResourceShareListener implements ActionPopup.ActionListener {
    public final ResourcesFragment fragment;
    public final ResourcesBean.SelectedPostListBean selectedPost;
    public final View view;

    public ResourceShareListener(ResourcesFragment fragment, ResourcesBean.SelectedPostListBean selectedPost, View view) {
        this.fragment = fragment;
        this.selectedPost = selectedPost;
        this.view = view;
    }

    @Override
    public void onShareClicked() {
        VideoShareBean bean = new VideoShareBean();
        // The numeric post id is stored in its text form.
        bean.setId(String.valueOf(selectedPost.getId()));
        bean.setTitle(selectedPost.getPost_name());
        bean.setContent(selectedPost.getPost_content_introduction());

        // The first image of the post is used as the share thumbnail
        if (selectedPost.getList_b_img()!= null && selectedPost.getList_b_img().size()>0) {
            ResourcesBean.SelectedPostListBean.ListBImgBean imgBean = selectedPost.getList_b_img().get(0);
            // With a null or empty image list, no image URL is set on the bean.
            bean.setImage_url(imgBean.getB_img_url());
        }
        bean.setShare_url(selectedPost.getShare_url());

        // The fragment must still be attached when the share tap arrives, because the popup is
        // built from its context.
        SharePop popMenu = new SharePop(fragment.getContext(),
                false,
                bean,false);
        popMenu.showAsDropDown(view);
    }
}
