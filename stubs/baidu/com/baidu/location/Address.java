// Stand-in for the Baidu location SDK's Address (SDK not served): the parts of a located address.
package com.baidu.location;

public class Address {
    public String address, province, city, district, town, street, adcode;
}
