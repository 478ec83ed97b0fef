// Stand-in for the Moloco SDK's ILRD revenue event data.
package com.moloco.sdk.internal.ilrd

class m_2
