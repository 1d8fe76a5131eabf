package app.franchise.model

/**
 * Specializes BaseResponse with Any as its type argument, so no payload class is named.
 */
class EmptyResponse : BaseResponse<Any>()
