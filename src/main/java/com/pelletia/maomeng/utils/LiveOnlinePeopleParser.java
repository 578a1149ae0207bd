/*
 * Turns a JSON array of online viewers into a list of entities, one per element and in the same
 * order. An empty array gives an empty list.
 */
package com.pelletia.maomeng.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;

import java.util.ArrayList;
import java.util.List;

public class LiveOnlinePeopleParser {
    public static List<LiveOnlinePeopleRes.Entity> parseOnlinePeople(JSONArray people) {
        List<LiveOnlinePeopleRes.Entity> results = new ArrayList<>();
        for (int i = 0; i< people.size(); i++) {
            JSONObject allPeople = people.getJSONObject(i);
            // fastjson returns null for missing keys, so an absent field becomes a null entity
            // field instead of an error.
            final String id = allPeople.getString("memberId");
            final String avatar = allPeople.getString("avatar");
            final String isAnchor = allPeople.getString("isAnchor");
            final String markUrl = allPeople.getString("markUrl");
            final String sex = allPeople.getString("sex");
            // Entity is an inner class, so each element needs an enclosing LiveOnlinePeopleRes
            // instance.
            LiveOnlinePeopleRes res = new LiveOnlinePeopleRes();
            results.add(res.new Entity(avatar, id, isAnchor, markUrl, sex));
        }
        return results;
    }
}
