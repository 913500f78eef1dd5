package app.callback3;

import com.pellanix.basecommonlib.interfaces.PatternEntity;

/**
 * item 图片具体信息
 * 1 获取图片url
 * 2 获取图片色值
 */
public interface ImageInfo extends PatternEntity {

    /**
     * 获取图片url
     */
    String getImage_url();

    /**
     * 获取图片色值
     */
    String getPatterColor();


}
