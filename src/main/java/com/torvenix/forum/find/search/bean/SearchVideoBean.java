package com.torvenix.forum.find.search.bean;

import java.io.Serializable;

/**
 * A video found by the forum's search (video/search_video); the search screens that read its
 * fields are not in the build yet.
 */
public class SearchVideoBean implements Serializable {
}
