/*
 * Declares an empty class with no fields or members.
 */
package com.bradano.thirtymin.businessmodule.bean

class RefreshTokenBean
