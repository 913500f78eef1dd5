/*
 * Holds one category's id, name, corner-mark URL and a group of customer-service and player-group
 * contact strings. Each getter returns its field unchanged and each setter overwrites it with no
 * checks, so unset strings read null and the unset id reads 0.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class CategoryEntity implements Serializable {
    private String cornerMarkUrl;
    /**
     * The type is kept as a String, not a number. Comparisons against it must therefore be string
     * comparisons, and a null means it was never set.
     */
    private String customerQqType;
    private String customerQqUrl;
    private String customerServiceQq;
    private int id;
    private String name;
    private String playerQqGroup;
    /**
     * playerQqGroupKey is independent of playerQqGroup. Changing one leaves the other as it was,
     * so callers keep them consistent themselves.
     */
    private String playerQqGroupKey;

    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }

    public String getCustomerQqType() {
        return customerQqType;
    }

    public void setCustomerQqType(String customerQqType) {
        this.customerQqType = customerQqType;
    }

    public String getCustomerQqUrl() {
        return customerQqUrl;
    }

    public void setCustomerQqUrl(String customerQqUrl) {
        this.customerQqUrl = customerQqUrl;
    }

    public String getCustomerServiceQq() {
        return customerServiceQq;
    }

    public void setCustomerServiceQq(String customerServiceQq) {
        this.customerServiceQq = customerServiceQq;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayerQqGroup() {
        return playerQqGroup;
    }

    public void setPlayerQqGroup(String playerQqGroup) {
        this.playerQqGroup = playerQqGroup;
    }

    public String getPlayerQqGroupKey() {
        return playerQqGroupKey;
    }

    public void setPlayerQqGroupKey(String playerQqGroupKey) {
        this.playerQqGroupKey = playerQqGroupKey;
    }
}
