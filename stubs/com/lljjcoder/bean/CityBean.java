// Stand-in for the city picker library's CityBean (com.lljjcoder.bean), which no registry serves: one
// city (id and name) as picked in JDCityPicker.
package com.lljjcoder.bean;

public class CityBean {
    private String id;
    private String name;

    public CityBean() {
    }

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
