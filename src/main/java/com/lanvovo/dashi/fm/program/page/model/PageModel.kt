/*
 * Empty model class for a program page, with no fields or behavior.
 */
package com.lanvovo.dashi.fm.program.page.model

class PageModel
