// Stand-in for Retrofit's @Query (renamed by R8).
package ev

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class i(val value: String)
