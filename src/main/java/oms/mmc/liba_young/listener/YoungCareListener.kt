/*
 * Reports a yes-or-no decision through two calls, onAgree and onRefuse.
 */
package oms.mmc.liba_young.listener

interface YoungCareListener {

    fun onAgree()

    fun onRefuse()

}
