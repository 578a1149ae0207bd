/*
 * Holds four string values: a number, a ranking, a university and a thumb. They are set together
 * by the constructor or one at a time through setters, with no parsing.
 */
package com.pelletia.maomeng.bean;

public class MyHeat {
    private String num;
    private String ranking;
    private String university;
    private String thumb;

    /**
     * Argument order is num, ranking, university, thumb. All four are Strings, so a swapped pair
     * compiles and is stored as given.
     */
    public MyHeat(String num, String ranking, String university,String thumb) {
        this.num = num;
        this.ranking = ranking;
        this.university = university;
        this.thumb = thumb;
    }

    public MyHeat(){

    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
