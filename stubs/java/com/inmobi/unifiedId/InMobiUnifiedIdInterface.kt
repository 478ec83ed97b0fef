// Stand-in for InMobi's unified id callback interface.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
