package com.torvenix.pellanix.data.information;

import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.forum.http.bean.forum.ForumImage;

import java.util.ArrayList;

/**
 * One article of the first generation's information lists (strategy, appraisal and special
 * topics), as SyvimexApiService.getInformationList returns them: the adapters show the title,
 * description, update time (seconds, as text), thumbnail and picture patterns; a tap opens the
 * article by id. The patterns are read as the forum's images (a colour and an image URL each).
 */
public class InformationBean {
    private int id;
    private String title;
    private String description;
    private String updatetime;
    private String thumb;
    private ArrayList<ForumImage> patterns;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getThumb() {
        return thumb;
    }

    public ArrayList<PatternEntity> getPatterns() {
        return patterns == null ? null : new ArrayList<>(patterns);
    }
}
