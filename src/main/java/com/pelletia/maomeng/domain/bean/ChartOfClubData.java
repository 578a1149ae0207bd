/*
 * Groups two lists of ChartOfClubItem counts, one for the org and one for the university. Unlike
 * the activity classes, both lists start null, so callers must check them before iterating.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

/**
 * 本社团活动统计表对象
 */

public class ChartOfClubData {
    private List<ChartOfClubItem> orgCounts;
    private List<ChartOfClubItem> universityCounts;

    public List<ChartOfClubItem> getOrgCounts() {
        return orgCounts;
    }

    public List<ChartOfClubItem> getUniversityCounts() {
        return universityCounts;
    }

    public void setOrgCounts(List<ChartOfClubItem> orgCounts) {
        this.orgCounts = orgCounts;
    }

    public void setUniversityCounts(List<ChartOfClubItem> universityCounts) {
        this.universityCounts = universityCounts;
    }
}
