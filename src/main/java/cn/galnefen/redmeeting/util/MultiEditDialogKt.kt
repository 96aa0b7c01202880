package cn.galnefen.redmeeting.util
