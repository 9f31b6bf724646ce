package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.service.home.HomeRecommModel;

/**
 * A teacher's consult service card (drawn like the feed's consult cards).
 */
public class TeacherServerModel extends HomeRecommModel {

    private static final long serialVersionUID = 1L;
}
