/*
 * Holds one mutable is_collect string; as a plain class, instances compare by reference.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

class AttentionMassagistBean (
    var is_collect: String = ""
)
