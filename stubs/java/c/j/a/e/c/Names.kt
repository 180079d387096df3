/*
 * The R8-renamed name of okdownload's BreakpointInfo (com.liulishuo.okdownload.core.breakpoint): an alias of the
 * served class.
 */
package c.j.a.e.c

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo

typealias b_2 = BreakpointInfo

fun BreakpointInfo.h(): Long = totalLength
