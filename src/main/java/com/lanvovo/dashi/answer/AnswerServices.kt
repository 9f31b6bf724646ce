package com.lanvovo.dashi.answer

import com.lanvovo.dashi.service.answer.AnswerService
import com.talvavan.lingjidashi.base.lib.router.RouterHelper

/** The answer module's service (/answers/main). */
val answerService: AnswerService
    get() = RouterHelper.getService("/answers/main") as AnswerService
