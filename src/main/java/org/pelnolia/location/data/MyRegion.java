/*
 * One row of RegionDBManager's region table, built from its columns in table order. For the
 * indexablerv list, getFieldIndexBy hands over region_name as the text to group by.
 * setFieldIndexBy and setFieldPinyinIndexBy let the library write the name and pinyin back into
 * the same fields.
 */
package org.pelnolia.location.data;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A region of RegionDBManager (a province or a city), listed by its name under the first letter
 * of its pinyin.
 */
public class MyRegion implements IndexableEntity {
  private int region_id;
  private int parent_id;
  private String region_name;
  /**
   * 2 for a city, as in RegionDBManager's CITY.
   */
  private int region_type;
  private int agency_id;
  private String pinyin;

  /**
   * The parameters follow the table's column order, the order in which RegionDBManager.query reads
   * them.
   */
  public MyRegion(int region_id, int parent_id, String region_name, int region_type, int agency_id, String pinyin) {
    this.region_id = region_id;
    this.parent_id = parent_id;
    this.region_name = region_name;
    this.region_type = region_type;
    this.agency_id = agency_id;
    this.pinyin = pinyin;
  }

  public int getRegion_id() {
    return region_id;
  }

  public void setRegion_id(int region_id) {
    this.region_id = region_id;
  }

  public int getParent_id() {
    return parent_id;
  }

  public void setParent_id(int parent_id) {
    this.parent_id = parent_id;
  }

  public String getRegion_name() {
    return region_name;
  }

  public void setRegion_name(String region_name) {
    this.region_name = region_name;
  }

  public int getRegion_type() {
    return region_type;
  }

  public void setRegion_type(int region_type) {
    this.region_type = region_type;
  }

  public int getAgency_id() {
    return agency_id;
  }

  public void setAgency_id(int agency_id) {
    this.agency_id = agency_id;
  }

  public String getPinyin() {
    return pinyin;
  }

  @Override
  public String getFieldIndexBy() {
    return region_name;
  }

  @Override
  public void setFieldIndexBy(String indexField) {
    // This replaces region_name itself, so getRegion_name afterwards returns what the library
    // wrote.
    region_name = indexField;
  }

  @Override
  public void setFieldPinyinIndexBy(String pinyin) {
    // Overwrites the pinyin read from the database.
    this.pinyin = pinyin;
  }
}
