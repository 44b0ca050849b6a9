/*
 * Serializable record of one project: code, name, status and kind with display names, brand, x and
 * y coordinates as strings, area, fitment standard, an int main flag, a boxed current flag and two
 * distances.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;

public class WaitTodoMapBean implements Serializable {
    public int id;
    public String projectCode;
    public String projectName;
    public String projectStatus;
    public String projectStatusName;
    public String projectKind;
    public String projectKindName;
    public String brand;
    public String xcoordinate;
    public String ycoordinate;
    public int isMain;
    public String floorArea;
    public String fitmentStandard;
    public Boolean current;
    public double driveDistance;
    public double lineDistance;
}
