package com.talvavan.lingjidashi.base.lib.scene.base

/**
 * 数据仓库基类：一个页面的网络请求集中在它的仓库子类里
 */
abstract class BaseRepository
