/*
 * Describes one honour entry: an id, name and description, gained and default markers, two picture
 * URLs, a progress string and three long timestamps. The only constructor takes five of these
 * values, so there is no no-argument constructor, and the three times, both picture URLs and
 * progress start at 0 or null until their setters run.
 */
package com.pelletia.maomeng.domain.bean;

public class Designation {
    private String descriptions;
    /**
     * expireTime, gainTime and lastTime are raw longs with no unit or conversion applied; a value
     * never set reads as 0.
     */
    private long expireTime;
    private long gainTime;
    private String honorId;
    /**
     * isDefault and isGain are kept as Strings rather than booleans, so callers compare their
     * values as text.
     */
    private String isDefault;
    private String isGain;
    private long lastTime;
    private String name;
    /**
     * Two separate picture URLs; the class does not choose between them based on isGain.
     */
    private String noGainPicUrl;
    private String picUrl;
    private String progress;

    /**
     * Assigns its five arguments with no null or format checks; for example new Designation(id,
     * name, desc, gain, def) still leaves expireTime at 0 and picUrl null.
     */
    public Designation(String honorId, String name, String descriptions, String isGain, String isDefault)
    {
        this.honorId = honorId;
        this.name = name;
        this.descriptions = descriptions;
        this.isGain = isGain;
        this.isDefault = isDefault;
    }

    public String getDescriptions() {
        return this.descriptions;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public long getGainTime() {
        return this.gainTime;
    }

    public String getHonorId() {
        return this.honorId;
    }

    public String getIsDefault() {
        return this.isDefault;
    }

    public String getIsGain() {
        return this.isGain;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public String getName() {
        return this.name;
    }

    public String getNoGainPicUrl() {
        return this.noGainPicUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGainTime(long gainTime) {
        this.gainTime = gainTime;
    }

    public void setHonorId(String honorId) {
        this.honorId = honorId;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsGain(String isGain) {
        this.isGain = isGain;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoGainPicUrl(String noGainPicUrl) {
        this.noGainPicUrl = noGainPicUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
