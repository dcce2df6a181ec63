/*
 * Declares an empty class holding one empty nested class Type; neither has members.
 */
package adapter.tencent

class GdtAdTypes {
    class Type
}
