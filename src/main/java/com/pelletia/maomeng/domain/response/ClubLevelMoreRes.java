/*
 * Carries a list of ClubLevelContributionRank entries on a CommonResponse; the list starts empty,
 * so getData returns non-null unless setData was given null, and an empty list means no entries.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ClubLevelContributionRank;

import java.util.ArrayList;
import java.util.List;

public class ClubLevelMoreRes extends CommonResponse {
    private List<ClubLevelContributionRank> data = new ArrayList<>();

    public List<ClubLevelContributionRank> getData() {
        return data;
    }

    public void setData(List<ClubLevelContributionRank> data) {
        this.data = data;
    }
}
