package com.zendelix.oomtt.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendelix.oomtt.App;
import com.zendelix.oomtt.loginAndVip.model.User;

/**
 * The signed-in user, kept as JSON in the preferences so that it survives a restart.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("UserSession", Context.MODE_PRIVATE);
    }

    public void saveUser(User user) {
        // apply writes in the background. getUser sees the new value at once because the
        // preferences keep it in memory.
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public User getUser() {
        String json = prefs().getString("user", null);
        // Each call parses the stored JSON again, so changes to a returned User are not kept until
        // saveUser.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public boolean isVip() {
        User user = getUser();
        // Only 1 counts. A value of 0 or any other is not VIP.
        return user != null && user.getIsVip() == 1;
    }
}
