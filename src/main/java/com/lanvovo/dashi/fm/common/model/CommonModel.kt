/*
 * Empty model class with no fields or methods.
 */
package com.lanvovo.dashi.fm.common.model

class CommonModel
