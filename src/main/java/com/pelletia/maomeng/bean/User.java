/*
 * Holds one user's profile as fifty-six public String fields. Each field has a getter that returns
 * it as stored and a setter that assigns it with no checks. Nothing here computes one field from
 * another, so every value changes only when it is set itself. No field is transient, so default
 * serialization writes all of them. With no serialVersionUID declared, any change to the fields or
 * methods makes older serialized copies fail to load with InvalidClassException.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class User implements Serializable {
    /**
     * token, session_token and ticket are three independent strings; setting one leaves the other
     * two as they were.
     */
    public String token;
    public String id;
    public String type;
    public String peerid;
    public String session_token;
    public String username;
    public String passwd;
    public String nickname;
    public String login_type;
    public String mobile;
    public String addtime;
    public String initial;
    public String avatar;
    public String email;
    /**
     * is_ceo, is_allow_edit and is_bind are text flags, not booleans. Compare them with equals and
     * put the constant first, so a null field yields false instead of a NullPointerException.
     */
    public String is_ceo;
    public String is_allow_edit;
    public String status;
    /**
     * genderName and gender are stored apart. Updating one through its setter does not change the
     * other, so code that shows both must set both.
     */
    public String genderName;
    public String province;
    public String city;
    /**
     * university and university_name are separate values, and nothing in this class keeps them
     * consistent with each other.
     */
    public String university;
    public String address;
    public String major;
    /**
     * birthday, university_begin_date and university_end_date are text with no parsing or
     * validation here. A caller that orders or compares them must first parse them into dates.
     */
    public String birthday;
    public String university_begin_date;
    public String university_end_date;
    public String tweet_background;
    /**
     * coin, points, gold_coin and sliver_coin are four separate strings, none computed from the
     * others. Summing them needs parsing first, and Integer.parseInt throws NumberFormatException
     * on a null or non-numeric value.
     */
    public String coin;
    /**
     * device and device_id form one pair and mm_device and mm_device_id another; setting one pair
     * leaves the other untouched.
     */
    public String device;
    public String device_id;
    public String mobile_location;
    public String channel;
    /**
     * exp and level are text, so parse them before comparing: "9".compareTo("10") is positive and
     * would rank 9 above 10.
     */
    public String exp;
    public String level;
    public String sign;
    /**
     * location_x, location_y, location_time and location_status are independent strings. A stored
     * position is not cleared or checked when location_status changes.
     */
    public String location_x;
    public String location_y;
    public String location_time;
    public String location_status;
    public String accost;
    public String modifed;
    public String points;
    public String mm_device;
    public String mm_device_id;
    /**
     * The four app-version fields are text, and comparing them as whole Strings misorders
     * multi-digit parts. For example, "1.10".compareTo("1.9") is negative, so split on the dots
     * and compare each part numerically.
     */
    public String mc_android_app_ver;
    public String mc_ios_app_ver;
    public String mm_android_app_ver;
    public String mm_ios_app_ver;
    public String is_bind;
    public String gold_coin;
    public String sliver_coin;
    public String university_name;
    public String ticket;
    public String java_status;
    /**
     * mall_url is stored exactly as given, with no URL parsing or check.
     */
    public String mall_url;
    public String gender;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeerid() {
        return peerid;
    }

    public void setPeerid(String peerid) {
        this.peerid = peerid;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the raw text, so the caller decides which values count as true.
     */
    public String getIs_ceo() {
        return is_ceo;
    }

    public void setIs_ceo(String is_ceo) {
        this.is_ceo = is_ceo;
    }

    public String getIs_allow_edit() {
        return is_allow_edit;
    }

    public void setIs_allow_edit(String is_allow_edit) {
        this.is_allow_edit = is_allow_edit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUniversity_begin_date() {
        return university_begin_date;
    }

    public void setUniversity_begin_date(String university_begin_date) {
        this.university_begin_date = university_begin_date;
    }

    public String getUniversity_end_date() {
        return university_end_date;
    }

    public void setUniversity_end_date(String university_end_date) {
        this.university_end_date = university_end_date;
    }

    public String getTweet_background() {
        return tweet_background;
    }

    public void setTweet_background(String tweet_background) {
        this.tweet_background = tweet_background;
    }

    /**
     * Returns coin alone; no getter here combines it with gold_coin, sliver_coin or points.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMobile_location() {
        return mobile_location;
    }

    public void setMobile_location(String mobile_location) {
        this.mobile_location = mobile_location;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the coordinate as text, so a caller needing a number must parse it and handle null
     * or empty values.
     */
    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getLocation_status() {
        return location_status;
    }

    public void setLocation_status(String location_status) {
        this.location_status = location_status;
    }

    public String getAccost() {
        return accost;
    }

    public void setAccost(String accost) {
        this.accost = accost;
    }

    public String getModifed() {
        return modifed;
    }

    public void setModifed(String modifed) {
        this.modifed = modifed;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMm_device() {
        return mm_device;
    }

    public void setMm_device(String mm_device) {
        this.mm_device = mm_device;
    }

    public String getMm_device_id() {
        return mm_device_id;
    }

    public void setMm_device_id(String mm_device_id) {
        this.mm_device_id = mm_device_id;
    }

    /**
     * Returns the version exactly as stored; see the field note on comparing versions before
     * ordering them.
     */
    public String getMc_android_app_ver() {
        return mc_android_app_ver;
    }

    public void setMc_android_app_ver(String mc_android_app_ver) {
        this.mc_android_app_ver = mc_android_app_ver;
    }

    public String getMc_ios_app_ver() {
        return mc_ios_app_ver;
    }

    public void setMc_ios_app_ver(String mc_ios_app_ver) {
        this.mc_ios_app_ver = mc_ios_app_ver;
    }

    public String getMm_android_app_ver() {
        return mm_android_app_ver;
    }

    public void setMm_android_app_ver(String mm_android_app_ver) {
        this.mm_android_app_ver = mm_android_app_ver;
    }

    public String getMm_ios_app_ver() {
        return mm_ios_app_ver;
    }

    public void setMm_ios_app_ver(String mm_ios_app_ver) {
        this.mm_ios_app_ver = mm_ios_app_ver;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(String gold_coin) {
        this.gold_coin = gold_coin;
    }

    /**
     * Returns sliver_coin exactly as stored, independent of gold_coin and coin.
     */
    public String getSliver_coin() {
        return sliver_coin;
    }

    public void setSliver_coin(String sliver_coin) {
        this.sliver_coin = sliver_coin;
    }

    public String getUniversity_name() {
        return university_name;
    }

    public void setUniversity_name(String university_name) {
        this.university_name = university_name;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getJava_status() {
        return java_status;
    }

    public void setJava_status(String java_status) {
        this.java_status = java_status;
    }

    /**
     * Returns the stored text, which is null until setMall_url or a direct field write fills it.
     */
    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    /**
     * Returns gender only; genderName has its own getter and is not consulted here.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Assigns gender without touching genderName, so the two can disagree until both are set.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

}
