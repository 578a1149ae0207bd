/*
 * A province with its int id, its name and its own list of CityModel entries, nesting cities under
 * their province.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;

public class ProvinceModel {
    private int id;
    private String name;
    /**
     * Declared as ArrayList rather than List; it stays null until setCity is called.
     */
    private ArrayList<CityModel> city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityModel> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityModel> city) {
        this.city = city;
    }

}
