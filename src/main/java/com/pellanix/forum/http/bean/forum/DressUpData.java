/*
 * Four DressUpInfo lists, split into have and not groups for head frames and titles.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

public class DressUpData implements Serializable{

    public List<DressUpInfo> notHeadFrame;
    public List<DressUpInfo> notTitle;
    public List<DressUpInfo> haveHeadFrame;
    public List<DressUpInfo> haveTitle;
}
