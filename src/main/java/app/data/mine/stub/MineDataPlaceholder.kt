package app.data.mine.stub

import com.ly.tmc.mine.persistence.IMineDataResource

/**
 * No-op implementation of [IMineDataResource].
 */
class MineDataPlaceholder : IMineDataResource
