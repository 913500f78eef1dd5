/*
 * Holds a user level plus an optional ad-limit block made of an int count and a list of strings.
 * adlimit stays null until setAdLimit runs.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SafeUserBean {
    public int level;
    public AdLimit adlimit;

    /**
     * The only constructor, so every instance is built with an explicit level.
     */
    public SafeUserBean(int level){
        this.level = level;
    }

    public AdLimit getAdLimit() {
        return adlimit;
    }

    public int getLevel() {
        return level;
    }

    public void setAdLimit(AdLimit adlimit) {
        this.adlimit = adlimit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A non-static inner class, so each AdLimit needs an enclosing SafeUserBean instance to be
     * created.
     */
    public class AdLimit{
        public int adtimes;
        public List<String> offadplatform;

        public int getAdtimes() {
            return adtimes;
        }

        public List<String> getOffadplatform() {
            return offadplatform;
        }

        public void setAdtimes(int adtimes) {
            this.adtimes = adtimes;
        }

        public void setOffadplatform(List<String> offadplatform) {
            this.offadplatform = offadplatform;
        }
    }
}
