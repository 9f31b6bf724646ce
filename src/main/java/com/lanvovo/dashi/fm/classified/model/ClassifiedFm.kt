package com.lanvovo.dashi.fm.classified.model

class ClassifiedFm
