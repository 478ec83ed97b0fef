// Stand-in for Retrofit's @Path (renamed by R8).
package ev

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class s_2(val value: String)
