package com.pelletia.maomeng.mine;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.JobTestBase;

import org.junit.Before;

/** Shared steps of the Mine tests: member 1 (小萌, seed) logged in. */
public abstract class MineBase extends JobTestBase {
    static JSONObject me;

    @Before
    public void login() {
        me = logIn("1");
    }
}
