package com.lanvovo.dashi.ucenter.dynamic.model.viewmodel

import me.drakeet.multitype.Items

/**
 * What the post detail page shows: the post, a space and its first comments page (items), and how many comment
 * pages there are.
 */
class DynamicDetailRepository(var items: Items, var totalPage: Int)
