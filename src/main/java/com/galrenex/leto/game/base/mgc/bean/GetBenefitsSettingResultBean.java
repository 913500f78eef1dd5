package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

/** The game server's benefit settings: per live day, the coins each rewarded video pays. */
public class GetBenefitsSettingResultBean {
    private List<BenefitSettings_video_task> video_task_config;

    public List<BenefitSettings_video_task> getVideo_task_config() {
        return video_task_config;
    }

    public void setVideo_task_config(List<BenefitSettings_video_task> video_task_config) {
        this.video_task_config = video_task_config;
    }
}
