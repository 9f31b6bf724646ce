package com.lanvovo.dashi.fm.course.mine.item

import com.lanvovo.dashi.fm.common.item.CommonClassViewBinder

/**
 * A course the user joined: the course row, opened the same way.
 */
class MyCourseViewBinder : CommonClassViewBinder()
