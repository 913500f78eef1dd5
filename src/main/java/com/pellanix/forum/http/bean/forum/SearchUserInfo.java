/*
 * A list of SearchUserData under list_moderator, with its total and size both held as Strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserInfo implements Serializable{

    public String list_moderator_total_size;
    public String list_moderator_size;
    public ArrayList<SearchUserData> list_moderator;
}
