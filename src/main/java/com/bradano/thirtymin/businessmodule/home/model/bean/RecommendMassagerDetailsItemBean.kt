/*
 * Declares an empty class with no properties or methods, so instances carry no data.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

class RecommendMassagerDetailsItemBean
