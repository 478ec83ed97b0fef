// Stand-in for Retrofit's @GET (renamed by R8).
package ev

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class f_2(val value: String)
