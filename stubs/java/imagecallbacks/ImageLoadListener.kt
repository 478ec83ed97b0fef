// Stand-in for the Appodeal native image loader task callback type (its members take an Appodeal SDK task type; see report).
package imagecallbacks

interface ImageLoadListener
