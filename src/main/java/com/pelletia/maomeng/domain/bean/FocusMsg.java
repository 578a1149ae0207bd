/*
 * Holds one followed entry with a picture, name, id, type and university name, plus two boolean
 * flags. The constructor fills five of these fields; universityName stays null until
 * setUniversityName is called, and isFollow keeps its initial true unless setIsFollow changes it.
 * toString prints the constructor's five fields but neither isFollow nor universityName.
 */
package com.pelletia.maomeng.domain.bean;

public class FocusMsg {
    private String id;
    private boolean isFollow = true;
    /**
     * The false initialiser is always replaced, since the only constructor assigns isSearch.
     */
    private boolean isSearch = false;
    private String name;
    private String picture;
    private String type;
    private String universityName;

    /**
     * Arguments come in the order picture, name, id, isSearch, type, so swapping the first three
     * strings still compiles but stores them in the wrong fields.
     */
    public FocusMsg(String picture, String name, String id, boolean isSearch, String type)
    {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.isSearch = isSearch;
        this.type = type;
    }

    public String getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPicture()
    {
        return this.picture;
    }

    public String getType()
    {
        return this.type;
    }

    public String getUniversityName() {
        return this.universityName;
    }

    public boolean isFollow()
    {
        return this.isFollow;
    }

    public boolean isSearch()
    {
        return this.isSearch;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsFollow(boolean isFollow)
    {
        this.isFollow = isFollow;
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    @Override
    public String toString() {
        // For picture "p", name "n", id "1", isSearch false and type "t", this returns
        // FocusMsg{picture='p', name='n', id='1', isSearch=false, type='t'}; a null field prints
        // as null inside the quotes.
        return "FocusMsg{picture='" + this.picture + '\'' + ", name='" + this.name + '\'' + ", id='" + this.id + '\'' + ", isSearch=" + this.isSearch + ", type='" + this.type + '\'' + '}';
    }
}
