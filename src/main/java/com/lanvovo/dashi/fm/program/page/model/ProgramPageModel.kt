/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.lanvovo.dashi.fm.program.page.model

class ProgramPageModel
