package com.dalsarex.eduol.ui.activity.work.base;

/**
 * 用来打造 MVP 与 MVP 对象，这个接口的实现的范围是 View 层
 * 实现MVP模式的过程中，我们首先需要了解的就是：View 和 Presenter 
 * 之间怎么做到相互通信的。Presenter 需要调用 View 的方法好让 View 根据数据进行更新，同样 View(Activity) 需要把用户的操作请求转发给 Presenter  进行数据更改。
 */
public interface IBaseView {
}
