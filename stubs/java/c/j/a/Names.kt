/*
 * The R8-renamed names of okdownload (com.liulishuo.okdownload) that the code uses: b_2 is DownloadTask, d_2 is
 * SpeedCalculator, f() is DownloadTask.getFile(). Aliases of the served classes.
 */
package c.j.a

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import java.io.File

typealias b_2 = DownloadTask

typealias d_2 = SpeedCalculator

/** The downloaded file. */
fun DownloadTask.f(): File? = file
