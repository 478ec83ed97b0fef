// Stand-in for the Bidon SDK's JSON object builder.
package org.bidon.sdk.utils.json

class JsonObjectBuilder
