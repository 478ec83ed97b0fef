// Stand-in for the VAST model's AdVerifications extension: only the members this app calls.
package vastmodel

class VerificationExtension : Extension()
