// Stand-in for the LeanChat demo's UserService (missing from the tree): sign-up through AVUser. The stand-in AVUser
// keeps no location, so updateUserLocation has nothing to store.
package com.avoscloud.chat.service;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;

public class UserService {
    public static AVUser signUp(String username, String password) throws AVException {
        AVUser user = new AVUser();
        user.setUsername(username);
        user.setPassword(password);
        user.signUp();
        return user;
    }

    public static void updateUserLocation() {
    }

    /** Refreshes the cached record of the current user. */
    public static void updateUserInfo() {
        CacheService.registerUser(AVUser.getCurrentUser());
    }
}
